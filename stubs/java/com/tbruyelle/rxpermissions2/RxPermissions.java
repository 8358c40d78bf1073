package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions 2 (the library is not served by any registry): only what this app calls.
 * Asks for runtime permissions through a fragment without a view added to the activity, and emits one
 * Permission per permission asked, in the order asked.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final RxPermissionsFragment mRxPermissionsFragment;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        this.mActivity = activity;
        this.mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    //订阅时向系统申请未授权的权限
    public Observable<Permission> requestEach(final String... permissions) {
        // An empty permission list here just completes with no item, while the library's
        // requestEach throws IllegalArgumentException when no permission is given.
        return Observable.defer(() -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
            //已在申请中的权限不再重复申请
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                mRxPermissionsFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequestedPermissions.isEmpty()) {
            mRxPermissionsFragment.requestPermissions(unrequestedPermissions.toArray(new String[0]),
                    RxPermissionsFragment.PERMISSIONS_REQUEST_CODE);
        }
        return Observable.concat(list);
    }
}
