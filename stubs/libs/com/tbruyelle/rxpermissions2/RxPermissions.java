// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2): asks the framework for runtime permissions
// through a headless fragment and emits the answers. Call and subscribe on the main thread.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits one true when every permission is granted, else one false. */
    public Observable<Boolean> request(final String... permissions) {
        // Unlike the library, which throws IllegalArgumentException when no permission is given,
        // here requestEach completes empty, so request then emits true.
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per requested permission, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final Map<String, Permission> answers = new LinkedHashMap<>();
                List<String> toAsk = new ArrayList<>();
                for (String permission : permissions) {
                    answers.put(permission, null);
                    if (isGranted(permission)) {
                        answers.put(permission, new Permission(permission, true, false));
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        answers.put(permission, new Permission(permission, false, false));
                    } else {
                        toAsk.add(permission);
                    }
                }
                if (toAsk.isEmpty()) {
                    emitAll(emitter, answers);
                    return;
                }
                getFragment().request(toAsk.toArray(new String[0]), new Callback() {
                    @Override
                    public void onResult(List<Permission> results) {
                        for (Permission result : results) {
                            answers.put(result.name, result);
                        }
                        emitAll(emitter, answers);
                    }
                });
            }
        });
    }

    private static void emitAll(ObservableEmitter<Permission> emitter, Map<String, Permission> answers) {
        for (Map.Entry<String, Permission> answer : answers.entrySet()) {
            // An interrupted request (empty result) counts as denied.
            emitter.onNext(answer.getValue() != null ? answer.getValue()
                    : new Permission(answer.getKey(), false, false));
        }
        emitter.onComplete();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    interface Callback {
        void onResult(List<Permission> results);
    }

    /** Headless fragment that receives the framework's answer. */
    public static class PermissionFragment extends Fragment {
        private final SparseArray<Callback> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public PermissionFragment() {
        }

        void request(String[] permissions, Callback callback) {
            int requestCode = nextRequestCode++ & 0xff;
            pending.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = pending.get(requestCode);
            if (callback == null) {
                return;
            }
            pending.remove(requestCode);
            List<Permission> results = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.add(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            callback.onResult(results);
        }
    }
}
