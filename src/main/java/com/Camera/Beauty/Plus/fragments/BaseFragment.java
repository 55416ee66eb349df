/*
 * Base for the app's fragments. onCreate stores the host activity and applies the language saved
 * under the "Language" preference, defaulting to 0. onCreateView inflates the layout that a
 * subclass returns from getLayoutId. If inflation throws, the error is printed and reported,
 * inflateFailed is set, an ErrorDialog is shown and null is returned, so subclasses check
 * inflateFailed before doing camera work.
 */
package com.Camera.Beauty.Plus.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.util.ErrorDialog;
import com.Camera.util.ErrorReporter;
import com.Camera.util.LanguageManager;

/**
 * 所有片段的基类
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    /**
     * 布局加载失败
     */
    protected boolean inflateFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置语言区域
        activity = getActivity();
        LanguageManager.applyLanguage(activity, PrefsHelper.getInt(activity, "Language", 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself.
            return inflater.inflate(getLayoutId(), container, false);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);

            inflateFailed = true;
            new ErrorDialog(getActivity()).show();
        }

        return null;
    }

    /**
     * 取得布局Id
     */
    protected abstract int getLayoutId();
}
