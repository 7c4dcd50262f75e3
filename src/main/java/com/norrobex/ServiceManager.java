package com.norrobex;

import android.content.Context;
import android.content.Intent;

import jb.activity.push.push.GGPushIntentService;

/**
 * Starts the app's background services when the start screen has set up the app.
 */
public class ServiceManager {
	private static ServiceManager instance;

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public void init(Context context) {
		context.startService(new Intent(context, GGPushIntentService.class));
	}
}
