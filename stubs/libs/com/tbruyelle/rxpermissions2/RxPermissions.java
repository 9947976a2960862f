// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), written from the app's callers,
// not from the library's code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions as an Observable. request(...) emits one Boolean (true when every permission
 * is granted) and completes. Permissions already granted answer at once; otherwise the system is
 * asked through a headless support Fragment added to the activity, whose
 * onRequestPermissionsResult gives the answer. Subscribe on the main thread.
 */
public class RxPermissions {

    static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;
    private PermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // An empty permission list passes this check, so the subscriber gets true at once;
                // the real RxPermissions rejects an empty list with an IllegalArgumentException
                // instead.
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                fragment().ask(permissions, emitter);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment fragment() {
        if (fragment == null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment found = fm.findFragmentByTag(TAG);
            if (found instanceof PermissionsFragment) {
                fragment = (PermissionsFragment) found;
            } else {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    /**
     * Headless fragment that asks the system and hands each answer to its emitter. Requests made
     * before it is created wait until onCreate.
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> waiting = new SparseArray<>();
        private final List<Object[]> pending = new ArrayList<>();
        private int nextCode = 1;
        private boolean created;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            created = true;
            List<Object[]> queued = new ArrayList<>(pending);
            pending.clear();
            for (Object[] request : queued) {
                send((String[]) request[0], castEmitter(request[1]));
            }
        }

        @SuppressWarnings("unchecked")
        private static ObservableEmitter<Boolean> castEmitter(Object o) {
            return (ObservableEmitter<Boolean>) o;
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            if (created && isAdded()) {
                send(permissions, emitter);
            } else {
                pending.add(new Object[]{permissions, emitter});
            }
        }

        private void send(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode;
            nextCode = nextCode >= 0xff ? 1 : nextCode + 1;
            waiting.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = waiting.get(requestCode);
            if (emitter == null) {
                return;
            }
            waiting.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
