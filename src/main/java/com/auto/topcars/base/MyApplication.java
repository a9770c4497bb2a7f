/*
 * Application object that publishes itself through a static getInstance, holds a shared list of
 * BigImageEntity, and registers the default Realm configuration at startup.
 */
package com.auto.topcars.base;

import android.app.Application;

import com.auto.topcars.entity.BigImageEntity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class MyApplication extends Application {

	private static MyApplication instance;
	private ArrayList<BigImageEntity> bigImageList = new ArrayList<>();


	/**
	 * Null until onCreate has run.
	 */
	public static synchronized MyApplication getInstance() {
		return instance;
	}

	/**
	 * Returns the live list itself, so changes made by one caller are seen by all.
	 */
	public ArrayList<BigImageEntity> getBigImageList() {
		return bigImageList;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		configRealm();
	}


	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void configRealm() {
		// Built from this application context and set as the default, so Realm.getDefaultInstance
		// uses it.
		RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this).build();
		Realm.setDefaultConfiguration(realmConfiguration);
	}
}
