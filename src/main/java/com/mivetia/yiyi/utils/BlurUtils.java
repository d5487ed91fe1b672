/*
 * Blurs a bitmap with the RenderScript blur intrinsic and returns the blurred bitmap, or null when
 * RenderScript raises its runtime exception. A bitmap that is not RGB_565 is blurred in place, so
 * the caller's own bitmap is changed. An RGB_565 bitmap is first copied to a new ARGB_8888 bitmap,
 * which is what gets blurred and returned.
 */
package com.mivetia.yiyi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurUtils {

	private static final String TAG = BlurUtils.class.getSimpleName();

	private BlurUtils() {}
	
	@SuppressLint("NewApi")
	public static Bitmap blur(Bitmap sentBitmap, int radius,Context context) {
		Bitmap bitmap = null;
			// The intrinsic is created for four 8-bit channels per pixel, which a two-byte RGB_565
			// bitmap does not match, so it gets an ARGB_8888 copy.
			if(sentBitmap.getConfig() == Bitmap.Config.RGB_565){
			      bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
			    }else {
			    	bitmap = sentBitmap;
			}
			try {
				RenderScript rs = RenderScript.create(context);
			    Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			    // The output gets its own allocation of the same type, and the result is then
			    // copied back over the source bitmap.
			    Allocation output = Allocation.createTyped(rs, input.getType());
			    ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			    script.setRadius(radius);
			    script.setInput(input);
			    script.forEach(output);
			    output.copyTo(bitmap);
			    rs.destroy();
			} catch (RSRuntimeException e) {
				Log.e(TAG, "RenderScript known error : https://code.google.com/p/android/issues/detail?id=71347 continue with the FastBlur approach.");
				// Callers must handle null, which means no blur was made.
				bitmap = null;
			} 

		return bitmap;
	}
}
