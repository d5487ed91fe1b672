package com.mivetia.yiyi.view.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivetia.yiyi.R;
import com.mivetia.yiyi.utils.VoiceRecorder;
import com.mivetia.yiyi.utils.CacheManager;

/**
 * Input bar that switches between typed text and hold-to-talk voice. VoiceTouchListener and
 * TimerTickRunnable read and write its package-private recording fields.
 */
public class MessageSendView  extends LinearLayout implements View.OnClickListener {

	private TextView sendButton;
	private ImageView switchModeButton;
	private ImageView moreButton;
	EditText editText;

	TextView voiceRecordButton;
	private boolean showSwitchButton;

	private boolean voiceMode = false;
	
	public interface RecordListener {
		void onRecordStart();
		void onCountdown(int countDown);
		void onRecordFinish(String filePath, boolean cancelled);
		void onCancelStateChange(boolean toCancel);
	}
	
	public interface SendListener {
		void onSend();
	}
	
	public MessageSendView(Context context) {
		this(context, null);
	}

	String recordFilePath;
	RecordListener recordListener;
	private SendListener sendListener;
	
	public MessageSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Skipped in the layout editor preview, so recordFilePath stays null there.
		if (!isInEditMode()) {
			recordFilePath = CacheManager.getInstance().getVoiceFile().getAbsolutePath();
		}
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MessageSendView);
		// The defaults are one line, 1000 characters and a hidden switch.
		this.showSwitchButton = array.getBoolean(R.styleable.MessageSendView_msvShowSwitch, false);
		String hint = array.getString(R.styleable.MessageSendView_android_hint);
		String sendText = array.getString(R.styleable.MessageSendView_msvSendText);
		int maxline = array.getInt(R.styleable.MessageSendView_android_maxLines, 1);
		int maxlength = array.getInt(R.styleable.MessageSendView_android_maxLength, 1000);
		// All attributes are read before recycling, because the array must not be used afterwards.
		array.recycle();
		
		View view = LayoutInflater.from(context).inflate(R.layout.view_message_send, this, true);
		
		sendButton = (TextView) view.findViewById(R.id.editor_send);
		if (!TextUtils.isEmpty(sendText)) {
			sendButton.setText(sendText);
		}
		sendButton.setOnClickListener(this);

		editText = (EditText) view.findViewById(R.id.editor);
		editText.setHint(hint);
		editText.setMaxLines(maxline);
		editText.setSingleLine(false);
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
		editText.addTextChangedListener(new TextChangeWatcher(this));

		voiceRecordButton = (TextView) view.findViewById(R.id.voice_record_button);
		voiceRecordButton.setOnTouchListener(new VoiceTouchListener(this));

		switchModeButton = (ImageView) findViewById(R.id.editor_switch_mode);
		switchModeButton.setVisibility(this.showSwitchButton ? View.VISIBLE : View.GONE);
		switchModeButton.setOnClickListener(this);

		moreButton = (ImageView) findViewById(R.id.editor_more);
		moreButton.setOnClickListener(this);
		
		this.setOnFocusChangeListener(new FocusChangeListener(this));
		
		updateSendButton();
	}

	/**
	 * Rounds to the nearest dp. For example, 300 px at density 3.0 gives 100.
	 */
	public static int pxToDp(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The send button looks enabled only when the text has non-whitespace content. It runs on
	 * every edit and once at construction.
	 */
	final void updateSendButton() {
		CharSequence text = editText.getText();
		if (text != null && !TextUtils.isEmpty(text.toString().trim())) {
			sendButton.setBackgroundResource(R.drawable.btn_neutral_bg);
		} else {
			sendButton.setBackgroundResource(R.drawable.btn_disabled_bg);
		}
	}

	public final String getText() {
		return editText.getText().toString();
	}
	
	public final void setRecordListener(RecordListener listener) {
		this.recordListener = listener;
	}
	
	public final void setSendListener(SendListener listener) {
		this.sendListener = listener;
	}

	public final void clearText() {
		editText.setText("");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editor_send:
			// Applies the same test as updateSendButton, so whitespace-only text is never sent.
			if (editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString().trim())) {
				if (sendListener != null) {
					sendListener.onSend();
				}
			}
			break;
		case R.id.editor_switch_mode:
			// Voice mode hides the editor and the keyboard. Text mode restores the editor, focuses
			// it and opens the keyboard.
			voiceMode = !voiceMode;
			if (voiceMode) {
				switchModeButton.setImageResource(R.drawable.ic_editor_keyboard);
				editText.setVisibility(View.GONE);
				voiceRecordButton.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			} else {
				switchModeButton.setImageResource(R.drawable.ic_editor_voice);
				editText.setVisibility(View.VISIBLE);
				voiceRecordButton.setVisibility(View.GONE);
				// The editor is focused before showSoftInput, which only opens the keyboard for a
				// focused view.
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
			break;
		}
	}

	/**
	 * recording blocks a new press until a timer tick clears it after release. released marks the
	 * finger as lifted. elapsedSeconds counts timer ticks.
	 */
	boolean recording = false;
	boolean released = false;
	int elapsedSeconds = 0;
	VoiceRecorder voiceRecorder = VoiceRecorder.getInstance();
	/**
	 * Bound to the thread that builds the view, so timer ticks run on that thread.
	 */
	Handler handler = new Handler();
}
