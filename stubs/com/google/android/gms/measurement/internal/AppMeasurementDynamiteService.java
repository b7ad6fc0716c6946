// Plain stand-in for the measurement service (Google Play services, not served). It keeps what it
// is sent (events, user attributes, conditional properties, consent, default params, the current
// screen) and answers reads from that; getAppInstanceId answers the id a test's own call gives it,
// and null otherwise. It logs each call (tag StandInMeasurement) and uploads nothing.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppMeasurementHost;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppMetadata;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.EventData;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.EventParams;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.EventParcel;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MeasurementServiceStub;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ScreenInfo;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.UserAttribute;

public final class AppMeasurementDynamiteService extends MeasurementServiceStub {
    public static final String TAG = "StandInMeasurement";

    public final AppMeasurementHost a;
    public final List<EventParcel> events = new ArrayList<>();
    public final List<EventData> eventData = new ArrayList<>();
    public final List<UserAttribute> attributes = new ArrayList<>();
    public final List<UserAttribute> conditionalProperties = new ArrayList<>();
    public Bundle consent = new Bundle();
    public Bundle defaultEventParams = new Bundle();
    public ScreenInfo currentScreen;
    public String currentScreenPackage;
    public boolean measurementEnabled = true;
    private String appInstanceId;

    public AppMeasurementDynamiteService(AppMeasurementHost app) {
        this.a = app;
    }

    /** A test's own call: the id that getAppInstanceId answers. */
    public synchronized void setAppInstanceId(String id) {
        appInstanceId = id;
    }

    private static void log(String call, Object detail) {
        Log.i(TAG, call + " " + detail);
    }

    @Override
    public synchronized void logEvent(EventParcel event, EventParams params) {
        log("logEvent", event.name);
        // Keeps every event as sent, while Analytics drops events whose names break its rules on
        // length, characters or reserved prefixes such as firebase_.
        events.add(event);
    }

    @Override
    public synchronized void logEventData(EventData data, EventParams params) {
        log("logEventData", data.name);
        eventData.add(data);
    }

    @Override
    public synchronized void setMeasurementEnabled(EventParams params) {
        log("setMeasurementEnabled", params.toBundle());
        // Always true whatever the params hold; Analytics also turns collection off when asked.
        measurementEnabled = true;
    }

    @Override
    public synchronized void registerEventListener(EventParcel event, String appId, String origin) {
        log("registerEventListener", event.name);
        events.add(event);
    }

    @Override
    public synchronized void setMinimumSessionDuration(EventParams params) {
        // Only logs and keeps no duration, whereas Analytics uses it to decide when a session
        // starts.
        log("setMinimumSessionDuration", params.toBundle());
    }

    @Override
    public synchronized List<UserAttribute> queryEvents(EventParams params, boolean includeInternal) {
        log("queryEvents", includeInternal);
        return new ArrayList<>(attributes);
    }

    @Override
    public synchronized byte[] getBytes(EventParcel event, String appId) {
        log("getBytes", event.name);
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Override
    public synchronized void logEventAt(long time, String name, String className, String packageName) {
        log("logEventAt", name);
        currentScreen = new ScreenInfo(time, name, className);
        currentScreenPackage = packageName;
    }

    @Override
    public synchronized String getAppInstanceId(EventParams params) {
        log("getAppInstanceId", appInstanceId);
        return appInstanceId;
    }

    @Override
    public synchronized void setUserAttribute(UserAttribute attribute, EventParams params) {
        log("setUserAttribute", attribute.key);
        clearUserAttribute(attribute);
        // Stored without checks; Analytics rejects user property names over 24 characters or
        // values over 36.
        attributes.add(attribute);
    }

    @Override
    public synchronized void clearUserAttribute(UserAttribute attribute) {
        log("clearUserAttribute", attribute.key);
        attributes.removeIf(kept -> kept.key.equals(attribute.key));
    }

    @Override
    public synchronized List<UserAttribute> getUserProperties(String origin, String name, boolean includeInternal,
                                                              EventParams params) {
        log("getUserProperties", origin);
        List<UserAttribute> found = new ArrayList<>();
        for (UserAttribute attribute : attributes) {
            if ((origin == null || origin.equals(attribute.origin)) && (name == null || name.equals(attribute.key))
                    && (includeInternal || !attribute.key.startsWith("_"))) {
                found.add(attribute);
            }
        }
        return found;
    }

    private List<UserAttribute> conditional(String origin, String name) {
        List<UserAttribute> found = new ArrayList<>();
        for (UserAttribute property : conditionalProperties) {
            if ((origin == null || origin.equals(property.origin)) && (name == null || name.equals(property.key))) {
                found.add(property);
            }
        }
        return found;
    }

    @Override
    public synchronized List<UserAttribute> getConditionalProperties(String appId, String origin, String name,
                                                                     boolean includeInternal) {
        log("getConditionalProperties", origin);
        return conditional(origin, name);
    }

    @Override
    public synchronized List<UserAttribute> queryConditionalProperties(String origin, String name, EventParams params) {
        log("queryConditionalProperties", origin);
        return conditional(origin, name);
    }

    @Override
    public synchronized List<UserAttribute> removeConditionalProperties(String appId, String origin, String name) {
        log("removeConditionalProperties", origin);
        List<UserAttribute> removed = conditional(origin, name);
        conditionalProperties.removeAll(removed);
        return removed;
    }

    @Override
    public synchronized void resetData(EventParams params) {
        // Leaves appInstanceId, consent and default params as they are; Firebase's
        // resetAnalyticsData also resets the app instance id.
        log("resetData", params.toBundle());
        events.clear();
        eventData.clear();
        attributes.clear();
        conditionalProperties.clear();
    }

    @Override
    public synchronized void setConsent(Bundle consent, EventParams params) {
        log("setConsent", consent);
        // Replaces the whole bundle, while Analytics updates only the consent types a call names
        // and keeps the rest.
        this.consent = consent;
    }

    @Override
    public synchronized void performAction(EventParams params) {
        log("performAction", params.toBundle());
    }

    @Override
    public synchronized void setDefaultEventParams(Bundle bundle, EventParams params) {
        log("setDefaultEventParams", bundle);
        defaultEventParams = bundle;
    }

    @Override
    public synchronized void setCurrentScreen(long id, String name, String className, String packageName) {
        log("setCurrentScreen", name);
        currentScreen = new ScreenInfo(id, name, className);
        currentScreenPackage = packageName;
    }

    @Override
    public synchronized void sendConditionalProperty(UserAttribute attribute, AppMetadata metadata) {
        log("sendConditionalProperty", attribute == null ? null : attribute.key);
        if (attribute != null) {
            conditionalProperties.add(attribute);
        }
    }

    @Override
    public synchronized void sendConditionalPropertyWithoutMetadata(UserAttribute attribute) {
        sendConditionalProperty(attribute, null);
    }
}
