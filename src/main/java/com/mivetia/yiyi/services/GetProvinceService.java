/*
 * Fills the local province table once. On start it checks whether ProvinceDao holds any rows and
 * fetches the district list over HTTP only when it is empty; otherwise it stops at once.
 * ProvinceResponseHandler parses the reply and runs InsertProvincesTask, which writes the rows on
 * a background thread and stops the service in onPostExecute. The service therefore stays alive
 * from the request until the insert finishes or the request fails.
 */
package com.mivetia.yiyi.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.db.dao.ProvinceDao;
import com.mivetia.yiyi.model.ProvinceData;

import java.util.List;

/** 获取省份的服务 */
public class GetProvinceService extends Service {

    private AsyncHttpClient client = new AsyncHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ProvinceDao dao = ProvinceDao.getInstance(getApplicationContext());
        if (dao.isEmpty()) {
            String url = getString(R.string.district_url);
            client.get(getApplicationContext(), url, null, new ProvinceResponseHandler(this));
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final class InsertProvincesTask extends AsyncTask<Void, Void, Void> {
        private List<ProvinceData> provinces;

        public InsertProvincesTask(List<ProvinceData> provinces) {
            this.provinces = provinces;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            ProvinceDao provinceDao = ProvinceDao.getInstance(getApplicationContext());
            provinceDao.insert(provinces);
            return null;
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopSelf();
        }
    }
}
