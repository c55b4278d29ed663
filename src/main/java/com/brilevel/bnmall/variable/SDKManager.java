/*
 * Static entry point that takes the Application and performs no action.
 */
package com.brilevel.bnmall.variable;

import android.app.Application;

public class SDKManager {
	public static void installLeakCanary(Application app) {
	}
}
