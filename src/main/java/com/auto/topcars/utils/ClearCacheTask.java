/*
 * Empties the image cache in the background while a horizontal progress dialog is shown, then
 * writes the remaining size of the image folder into a TextView the caller supplies. onPreExecute
 * creates the dialog that doInBackground updates and onPostExecute dismisses, so it has to run
 * first. mFilesList carries the paths to delete from the listing step to the deleting step, and it
 * is emptied at both ends of a run.
 */
package com.auto.topcars.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.topcars.base.MyApplication;
import com.auto.topcars.data.Constants;
import com.auto.topcars.db.ImageDb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheTask extends AsyncTask<String, Void, String> {

	Context ctx;
	private static final String TAG = "ClearCacheTask";
	private ProgressDialog progressDialog;
	private String cacheType;
	String ret = "";
	/**
	 * Absolute paths queued for deletion; doInBackground and getFiles both add to it.
	 */
	private List mFilesList = new ArrayList();
	TextView tv;

	public ClearCacheTask(Context context, TextView tv) {
		this.ctx = context;
		this.tv = tv;
	}

	@Override
	public void onPreExecute() {
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setMessage("正在清空缓存...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
		progressDialog.show();
		// enlarge the dialog's message text
		TextView msg = (TextView) progressDialog
				.findViewById(android.R.id.message);
		if (msg != null) {
			msg.setTextSize(16);
		}

		super.onPreExecute();
	}

	@Override
	public String doInBackground(String... params) {

		ImageDb.getInstance().clear();

		mFilesList.clear();
		// Only the direct entries of the image folder are listed; nested folders are not walked
		// here.
		File destDir = new File(Constants.getAppPathImg());
		if (destDir != null && destDir.isDirectory()) {
			String strList[] = destDir.list();

			for (int i = 0; i < strList.length; i++) {
				File infile = new File(destDir, strList[i]);
				String name = infile.getAbsolutePath();
				mFilesList.add(name);
			}

		}

		// Progress is set before each delete and runs from 0 to n-1 of a maximum of n: with 3
		// files the bar shows 0, 1, 2 of 3.
		progressDialog.setMax(mFilesList.size());
		for (int i = 0; i < mFilesList.size(); i++) {
			progressDialog.setProgress(i);
			File file = new File((String) mFilesList.get(i));
			file.delete();
		}

		// execute must be given at least one string, otherwise params[0] throws; the value is only
		// passed through to onPostExecute.
		cacheType = params[0];
		return cacheType;
	}

	@Override
	public void onPostExecute(String cacheType) {
		super.onPostExecute(cacheType);
		Toast.makeText(MyApplication.getInstance(), "缓存清空完毕",
				Toast.LENGTH_SHORT).show();
		progressDialog.dismiss();
		long fileSize;
		File fileBase;
		fileBase = new File(Constants.getAppPathImg());
		try {
			fileSize = SystemHelper.getFileSize(fileBase);
			// A size of 0 clears the label instead of showing a formatted zero.
			if (fileSize > 0) {
				String formetFileSize = SystemHelper.FormetFileSize(fileSize);
				tv.setText(formetFileSize);
			} else {
				tv.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressDialog.dismiss();

		mFilesList.clear();
	}

	/**
	 * Recursively adds every regular file under filepath to mFilesList, or adds the path itself if
	 * it is not a directory; it returns true whenever it completes.
	 */
	public boolean getFiles(String filepath) throws FileNotFoundException,
			IOException {
		try {

			File file = new File(filepath);
			if (!file.isDirectory()) {
				mFilesList.add(file.getAbsolutePath());

			} else if (file.isDirectory()) {
				String[] filelist = file.list();
				for (int i = 0; i < filelist.length; i++) {
					File readfile = new File(file, filelist[i]);
					if (!readfile.isDirectory()) {
						mFilesList.add(readfile.getAbsolutePath());
					} else if (readfile.isDirectory()) {
						getFiles(readfile.getAbsolutePath());
					}
				}
			}
		} catch (FileNotFoundException e) {
			Log.d(TAG, "getFiles()   Exception:" + e.getMessage());
		}
		return true;
	}

}
