/*
 * Android activity that takes all its behavior from Capacitor's BridgeActivity, adding nothing.
 */
package in.evvovio.admin;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
