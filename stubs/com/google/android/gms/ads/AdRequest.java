// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only what the app calls.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad request; it carries the ids of the devices that are served test ads.
 */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    /**
     * Only stored: unlike the SDK's AdRequest, nothing here reads the test devices back.
     */
    private final List<String> testDevices;

    private AdRequest(List<String> devices) {
        testDevices = devices;
    }

    public static final class Builder {
        private final List<String> devices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            devices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(devices));
        }
    }
}
