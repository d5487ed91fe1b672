/*
 * Lets the user pick a service category two levels deep. Without a parent id it lists top-level
 * categories, and a tap starts another instance with that category's id as extra_parentid. That
 * instance lists the children and returns the tapped ServiceCategory under "category". The first
 * instance forwards that same Intent to its own caller and closes, so both screens finish
 * together.
 */
package com.mivetia.yiyi.activity.mine.designer.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.ServiceCategoryAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.ServiceCategory;

import java.io.Serializable;
import java.util.List;

public class SelectServiceCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private ListView listView;
	private ServiceCategoryAdapter adapter;
	/**
	 * Null or empty marks the top-level screen; it is set only in onCreate.
	 */
	private String parentId;// 父级类别ID

	@Override
	protected final void onResult(int requestCode, BaseRespData data)
	{
		super.onResult(requestCode, data);
		switch (requestCode)
		{
			// 100 is the request code given to get() in onCreate. The response's data string is
			// JSON whose pcchildrenList array becomes ServiceCategory objects; clearing first
			// leaves only this result in the list.
			case 100:
				// 解析数据
				List categorys = JSON.parseArray(JSON.parseObject(data.data).getString("pcchildrenList"), ServiceCategory.class);
				adapter.clear();
				adapter.addItems(categorys);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled child screen leaves this one open so another category can be chosen.
		if (resultCode != RESULT_OK)
		{
			return;
		}

		switch (requestCode)
		{
			case 1000:
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_designer_servicecategory);

		setTitle("选择设计服务类别");

		// 1，获取类别
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(this);
		adapter = new ServiceCategoryAdapter(context);
		listView.setAdapter(adapter);

		// 2，判断时是否有传入父级
		if (getIntent().hasExtra("extra_parentid"))
		{
			parentId = getIntent().getStringExtra("extra_parentid");
		}

		// 3，查询类别，没有父级时查询顶级类别
		RequestParams params = new RequestParams();

		// Without a parent the fixed id "1000" is sent to ask for the top level.
		if (TextUtils.isEmpty(parentId))
		{
			params.put("parentId", "1000");
		}
		else
		{
			params.put("parentId", parentId);
		}

		get("services/queryCategory", params, BaseRespData.class, 100, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// On the top-level screen a tap drills down instead of returning.
		if (TextUtils.isEmpty(parentId))
		{
			// 点击目录，显示下级目录
			Intent intent = new Intent(context, SelectServiceCategoryActivity.class);
			intent.putExtra("extra_parentid", ((ServiceCategory) (adapter.getItem(position))).categoryId);
			startActivityForResult(intent, 1000);
		}
		else
		{
			// 有父级ID.点击item,直接返回选中的类别
			Intent intent = new Intent();
			// ServiceCategory must be Serializable for this cast to succeed.
			intent.putExtra("category", (Serializable) adapter.getItem(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
