// Stand-in for RxPermissions (the served versions need AndroidX): request(String...) emits whether
// all the permissions are granted, asking the platform for those that are not yet granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The library's RxPermissions asks the platform only when the returned Observable is
     * subscribed to. This stub asks at once, inside this call, and the subject emits the answer a
     * single time.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.pending.add(result);
        // The platform takes one request at a time: a later one waits for the answer to the first.
        if (fragment.pending.size() == 1) {
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        return result;
    }

    /** Receives the platform's answer. */
    public static class RequestFragment extends Fragment {
        final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            List<PublishSubject<Boolean>> answered = new ArrayList<>(pending);
            pending.clear();
            for (PublishSubject<Boolean> subject : answered) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
