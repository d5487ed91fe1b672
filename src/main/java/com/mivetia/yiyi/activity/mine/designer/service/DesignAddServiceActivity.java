/*
 * Collects a design service (category, title, description, labels, images, and a base entry plus
 * up to five custom service entries) and posts it to the server. The service entries live in
 * static fields so the editing screens it starts can read and write them directly; they are
 * restored in onCreate, saved in onSaveInstanceState and cleared in onDestroy. With an
 * "extra_serviceid" extra it first fetches the existing service as request 102 and fills the
 * fields from it. Single-field screens return values through onActivityResult, each image is
 * uploaded as request 101 into the shared adapter, and the submit click checks every field and
 * then posts everything as request 100.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.DesignServiceImageGridAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.DesignServiceDetail;
import com.mivetia.yiyi.model.ServiceCategory;
import com.mivetia.yiyi.model.ServiceInfo;
import com.mivetia.yiyi.model.StationImageData;
import com.mivetia.yiyi.utils.CommonUtils;
import com.mivetia.yiyi.utils.ImageUtils;
import com.mivetia.yiyi.utils.ListUtils;
import com.mivetia.yiyi.utils.LogUtils;
import com.mivetia.yiyi.utils.event.EventMessage;
import com.mivetia.yiyi.view.PickPhotoDialog;
import com.mivetia.yiyi.view.horizontal.HorizontalGridView;
import android.support.v7.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignAddServiceActivity extends BaseActivity implements View.OnClickListener {

	// Shared with the screens that edit the base and custom services while this activity is alive.
	public static ServiceInfo baseServiceInfo;
	/**
	 * When a fetched detail is loaded in onResult, custom slots 1 to 5 take the entries with
	 * service types "2" to "6".
	 */
	public static ServiceInfo customServiceInfo1;
	public static ServiceInfo customServiceInfo2;
	public static ServiceInfo customServiceInfo3;
	public static ServiceInfo customServiceInfo4;
	public static ServiceInfo customServiceInfo5;

	/**
	 * Static so ImageEditActivity can replace or remove images in this screen's grid; set to null
	 * in onDestroy.
	 */
	public static DesignServiceImageGridAdapter imageAdapter;

	private TextView categoryView;
	private TextView titleView;
	HorizontalGridView photosGrid;
	ImageView addImageView;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private final int reqTitle = 1000;
	private final int reqDesc = 1001;
	private final int reqLabels = 1002;
	private final int reqTime = 1003;
	private final int reqBase = 1004;
	private final int reqCategory = 1005;
	/**
	 * Kept across recreation under the "photo" key; the 3022 result branch compresses and uploads
	 * this file.
	 */
	File photoFile;

	private ServiceCategory category;
	private String productName;
	private String description;
	private List<String> labels;

	/**
	 * Set only by the detail fetch; on submit its productId is sent, or -1 while it is null.
	 */
	private DesignServiceDetail detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_designer_addservice);
		setTitle("添加服务");
		categoryView = (TextView) findViewById(R.id.txt_addservice_category);
		titleView = (TextView) findViewById(R.id.txt_addservice_title);
		addImageView = (ImageView) findViewById(R.id.img_addimage);
		photosGrid = (HorizontalGridView) findViewById(R.id.list_designer_addservice_photos);
		photosGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ServiceImageLayoutListener(this));
		findViewById(R.id.txt_designer_addservice_labels).setOnClickListener(this);
		findViewById(R.id.ll_designer_addservice_category).setOnClickListener(this);
		findViewById(R.id.ll_designer_addservice_title).setOnClickListener(this);
		findViewById(R.id.ll_designer_addservice_desc).setOnClickListener(this);
		findViewById(R.id.txt_designer_addservice_time).setOnClickListener(this);
		findViewById(R.id.txt_designer_addservice_custom).setOnClickListener(this);
		findViewById(R.id.btn_designer_addservice_submit).setOnClickListener(this);
		findViewById(R.id.txt_designer_addservice_base).setOnClickListener(this);
		addImageView.setOnClickListener(this);
		imageAdapter = new DesignServiceImageGridAdapter(context);
		photosGrid.setAdapter(imageAdapter);
		imageAdapter.setOnItemClickListener(new ServiceImageItemListener(this));
		// Restores the shared entries after recreation; the keys mirror onSaveInstanceState, and
		// an absent key leaves that static field as it was.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("base_serviceinfo")) {
				baseServiceInfo = (ServiceInfo) savedInstanceState.getSerializable("base_serviceinfo");
			}
			if (savedInstanceState.containsKey("custom_serviceinfo1")) {
				customServiceInfo1 = (ServiceInfo) savedInstanceState.getSerializable("custom_serviceinfo1");
			}
			if (savedInstanceState.containsKey("custom_serviceinfo2")) {
				customServiceInfo2 = (ServiceInfo) savedInstanceState.getSerializable("custom_serviceinfo2");
			}
			if (savedInstanceState.containsKey("custom_serviceinfo3")) {
				customServiceInfo3 = (ServiceInfo) savedInstanceState.getSerializable("custom_serviceinfo3");
			}
			if (savedInstanceState.containsKey("custom_serviceinfo4")) {
				customServiceInfo4 = (ServiceInfo) savedInstanceState.getSerializable("custom_serviceinfo4");
			}
			if (savedInstanceState.containsKey("custom_serviceinfo5")) {
				customServiceInfo5 = (ServiceInfo) savedInstanceState.getSerializable("custom_serviceinfo5");
			}
		}
		// When nothing was restored, a default base entry is made: type "1", price "99", 5
		// workdays.
		if (baseServiceInfo == null) {
			baseServiceInfo = new ServiceInfo();
			baseServiceInfo.price = "99";
			baseServiceInfo.workday = 5;
			baseServiceInfo.serviceType = "1";
		}
		if (getIntent().hasExtra("extra_serviceid")) {
			// Editing an existing service: its detail is fetched as request 102, and onResult
			// fills the screen from the reply.
			String productId = getIntent().getStringExtra("extra_serviceid");
			RequestParams params = new RequestParams();
			params.put("productId", productId);
			get("services/productDetail", params, BaseRespData.class, 102, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the statics ends the sharing with other screens; ImageEditActivity checks
		// imageAdapter for null before each use.
		imageAdapter = null;
		baseServiceInfo = null;
		customServiceInfo1 = null;
		customServiceInfo2 = null;
		customServiceInfo3 = null;
		customServiceInfo4 = null;
		customServiceInfo5 = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photo", photoFile.getAbsolutePath());
		}
		if (baseServiceInfo != null) {
			outState.putSerializable("base_serviceinfo", baseServiceInfo);
		}
		if (customServiceInfo1 != null) {
			outState.putSerializable("custom_serviceinfo1", customServiceInfo1);
		}
		if (customServiceInfo2 != null) {
			outState.putSerializable("custom_serviceinfo2", customServiceInfo2);
		}
		if (customServiceInfo3 != null) {
			outState.putSerializable("custom_serviceinfo3", customServiceInfo3);
		}
		if (customServiceInfo4 != null) {
			outState.putSerializable("custom_serviceinfo4", customServiceInfo4);
		}
		if (customServiceInfo5 != null) {
			outState.putSerializable("custom_serviceinfo5", customServiceInfo5);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the register in onResume, so the observer is attached only between resume
		// and pause.
		imageAdapter.unregisterAdapterDataObserver(dataObserver);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey("photo")) {
			photoFile = new File(savedInstanceState.getString("photo"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		imageAdapter.registerAdapterDataObserver(dataObserver);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_designer_addservice_category:
				Intent intent = new Intent(context, SelectServiceCategoryActivity.class);
				startActivityForResult(intent, reqCategory);
				break;
			case R.id.ll_designer_addservice_title:
				// Current values go out as extras, so the editing screens open prefilled.
				Intent titleIntent = new Intent(context, AddServiceTitleActivity.class).putExtra("title", productName);
				startActivityForResult(titleIntent, reqTitle);
				break;
			case R.id.img_addimage:
				pickImage();
				break;
			case R.id.ll_designer_addservice_desc:
				Intent descIntent = new Intent(context, ServiceDescActivity.class).putExtra("desc", description);
				startActivityForResult(descIntent, reqDesc);
				break;
			case R.id.txt_designer_addservice_labels:
				Intent labelsIntent = new Intent(context, AddLabelsActivity.class).putStringArrayListExtra("labels", (ArrayList) labels);
				startActivityForResult(labelsIntent, reqLabels);
				break;
			case R.id.txt_designer_addservice_time:
				startActivityForResult(new Intent(context, DeliveryTimeActivity.class), reqTime);
				break;
			case R.id.txt_designer_addservice_base:
				startActivityForResult(new Intent(context, BaseDesignServiceActivity.class), reqBase);
				break;
			case R.id.txt_designer_addservice_custom:
				// Started without a request code, so nothing for this screen comes back through
				// onActivityResult.
				startActivity(new Intent(context, CustomServiceActivity.class));
				break;
			case R.id.btn_designer_addservice_submit:
				// The checks run in order and only the first failure is shown; the title is
				// trimmed, so a title of only spaces counts as empty.
				String title = titleView.getText().toString().trim();
				String urls = imageAdapter.getImageUrls();
				if (TextUtils.isEmpty(title)) {
					showToast("服务标题不能为空");
				} else if (category == null) {
					showToast("请选择服务类别");
				} else if (TextUtils.isEmpty(description)) {
					showToast("请填写更多服务介绍");
				} else if (TextUtils.isEmpty(urls)) {
					showToast("请添加服务图片");
				} else if (labels == null || labels.isEmpty()) {
					showToast("请添加关键字");
				} else if (baseServiceInfo == null) {
					showToast("请选择基础交付时间");
				} else {
					com.alibaba.fastjson.JSONObject appUser = new com.alibaba.fastjson.JSONObject();
					com.alibaba.fastjson.JSONObject appProduct = new com.alibaba.fastjson.JSONObject();
					appUser.put("uToken", app.getUserData().getuToken());
					appUser.put("sysType", "A");
					appUser.put("deviceId", ListUtils.getDeviceId(context));
					// While no detail is loaded, -1 is sent; a fetched detail supplies the real
					// id.
					appProduct.put("productId", detail == null ? -1 : detail.productId);
					appProduct.put("designerId", app.getUserData().getDesignerId());
					appProduct.put("categoryId", category.categoryId);
					appProduct.put("productName", title);
					appProduct.put("imageUrls", urls);
					appProduct.put("description", description);
					appProduct.put("keywords", CommonUtils.joinTags(labels));
					// Entries are listed base first, then custom 1 to 5, skipping null slots; with
					// only the base and custom 3 set, the list has two items.
					List<ServiceInfo> serviceInfos = new ArrayList<>();
					if (baseServiceInfo != null) {
						serviceInfos.add(baseServiceInfo);
					}
					if (customServiceInfo1 != null) {
						serviceInfos.add(customServiceInfo1);
					}
					if (customServiceInfo2 != null) {
						serviceInfos.add(customServiceInfo2);
					}
					if (customServiceInfo3 != null) {
						serviceInfos.add(customServiceInfo3);
					}
					if (customServiceInfo4 != null) {
						serviceInfos.add(customServiceInfo4);
					}
					if (customServiceInfo5 != null) {
						serviceInfos.add(customServiceInfo5);
					}
					// The list goes in as a JSON string value, not as a nested array.
					appProduct.put("serviceInfos", JSON.toJSONString(serviceInfos));
					RequestParams params = new RequestParams();
					try {
						// Each fastjson object is written to text and re-parsed as an org.json
						// JSONObject; on a parse failure the stack trace is printed and the rest
						// of this block is skipped, but the request is still sent.
						params.put("appUser", new JSONObject(appUser.toJSONString()));
						params.put("appProduct", new JSONObject(appProduct.toJSONString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Tells loopj to send the parameters as a JSON body.
					params.setUseJsonStreamer(true);
					LogUtils.log();
					post("services/uploadServiceInfo", params, BaseRespData.class, 100, true);
				}
				break;
		}
	}

	@Override
	protected final void handleResponse(int reqId, BaseRespData resp) {
		super.handleResponse(reqId, resp);
		if (reqId == 102) {
			showToast("获取服务详情失败");
			finish();
		}
	}

	/**
	 * Uploads one image file as request 101; if the file is missing, the stack trace is printed
	 * and the request is still posted.
	 */
	private void uploadImage(File photoFile) {
		RequestParams params = new RequestParams();
		params.put("designerId", app.getUserData().getDesignerId());
		params.put("imageType", "P");
		try {
			params.put("serviceImage", photoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		post("services/updateImage", params, BaseRespData.class, 101, true);
	}

	final void pickImage() {
		PickPhotoDialog.show(context, new ServiceImagePickListener(this));
	}

	@Override
	protected final void onResult(int reqId, BaseRespData resp) {
		super.onResult(reqId, resp);
		if (reqId == 101) {
			// The server's reply for each upload is appended to the grid.
			StationImageData image = JSON.parseObject(resp.data, StationImageData.class);
			imageAdapter.addImage(image);
		} else if (reqId == 100) {
			// Event 9999 is posted on the default EventBus before the screen closes.
			EventBus.getDefault().post(new EventMessage(9999, null));
			showToast("添加成功");
			finish();
		} else if (reqId == 102) {
			detail = JSON.parseObject(resp.data, DesignServiceDetail.class);
			productName = detail.productName;
			description = detail.description;
			// Replaces the default base entry built in onCreate.
			baseServiceInfo = detail.baseServiceInfo;
			category = new ServiceCategory();
			category.categoryId = detail.categoryId;
			category.categoryName = detail.categoryName;
			// Puts each fetched custom entry into its slot by service type "2" to "6"; other types
			// are ignored, and a later entry of the same type replaces an earlier one.
			if (detail.customServiceInfo != null && !detail.customServiceInfo.isEmpty()) {
				for (ServiceInfo info : detail.customServiceInfo) {
					if (TextUtils.equals(info.serviceType, "2")) {
						customServiceInfo1 = info;
					} else if (TextUtils.equals(info.serviceType, "3")) {
						customServiceInfo2 = info;
					} else if (TextUtils.equals(info.serviceType, "4")) {
						customServiceInfo3 = info;
					} else if (TextUtils.equals(info.serviceType, "5")) {
						customServiceInfo4 = info;
					} else if (TextUtils.equals(info.serviceType, "6")) {
						customServiceInfo5 = info;
					}
				}
			}
			labels = detail.getLabels();
			titleView.setText(productName);
			categoryView.setText(category.categoryName);
			imageAdapter.addImages(detail.images);
		}
	}

	@Override
	protected void onActivityResult(int reqId, int resultId, Intent intent) {
		super.onActivityResult(reqId, resultId, intent);
		// Results other than RESULT_OK are ignored; reqTime and reqBase have no case here.
		if (resultId == RESULT_OK) {
			switch (reqId) {
				case reqLabels:
					if (intent != null && intent.hasExtra("labels")) {
						labels = intent.getStringArrayListExtra("labels");
					}
					break;
				case reqCategory:
					if (intent != null && intent.hasExtra("category")) {
						category = (ServiceCategory) intent.getSerializableExtra("category");
						categoryView.setText(category.categoryName);
					}
					break;
				case reqTitle:
					if (intent != null && intent.hasExtra("title")) {
						productName = intent.getStringExtra("title");
						titleView.setText(productName);
					}
					break;
				case reqDesc:
					if (intent != null && intent.hasExtra("desc")) {
						description = intent.getStringExtra("desc");
					}
					break;
				// Compresses the file in photoFile with 70 and uploads it; nothing is uploaded
				// when photoFile is null or compression returns an empty path.
				case 3022:
					if (photoFile != null) {
						String path = ImageUtils.compressImage(photoFile.getAbsolutePath(), 70);
						if (!TextUtils.isEmpty(path)) {
							uploadImage(new File(path));
						}
					}
					break;
				// Resolves the returned Uri to a path, compresses it the same way and uploads it.
				case 3021:
					Uri uri = intent.getData();
					String path = ImageUtils.getPathFromUri(context, uri);
					path = ImageUtils.compressImage(path, 70);
					if (!TextUtils.isEmpty(path)) {
						uploadImage(new File(path));
					}
					break;
			}
		}
	}

	/**
	 * Created with the instance, so it already exists when onResume registers it.
	 */
	private RecyclerView.AdapterDataObserver dataObserver = new ServiceImagesObserver(this);
}
