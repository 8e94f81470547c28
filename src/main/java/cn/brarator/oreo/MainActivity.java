/*
 * Declares an activity whose behavior comes entirely from Capacitor's BridgeActivity, with no
 * overrides.
 */
package cn.brarator.oreo;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
