/*
 * Android entry activity; every behavior comes unchanged from Capacitor's BridgeActivity.
 */
package za.co.solbevex.poolcare;

import com.getcapacitor.BridgeActivity;

/**
 * Declares no overrides.
 */
public class MainActivity extends BridgeActivity {
}
