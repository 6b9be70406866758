// Stand-in for Moxy 1.5, which no served registry has: the members this app calls, doing their work.
package com.arellomobile.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Binds the presenters that {@code <Activity>$$PresentersBinder} names in onCreate, attaches this
 * activity as their view from onStart to onStop, and keeps them across a recreation until the
 * activity finishes.
 */
public class MvpAppCompatActivity extends AppCompatActivity {
    private static final String KEY_DELEGATE = "MvpAppCompatActivity.delegate";
    private static final Map<String, List<MvpPresenter<?>>> PRESENTERS = new HashMap<>();

    private String mDelegateKey;
    private List<MvpPresenter<?>> mPresenters;

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegateKey = savedInstanceState == null ? null : savedInstanceState.getString(KEY_DELEGATE);
        if (mDelegateKey == null) {
            mDelegateKey = UUID.randomUUID().toString();
        }
        List<PresenterField<Object>> fields;
        try {
            fields = ((PresenterBinder) Class.forName(getClass().getName() + "$$PresentersBinder")
                    .newInstance()).getPresenterFields();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No presenters binder for " + getClass().getName(), e);
        }
        mPresenters = PRESENTERS.get(mDelegateKey);
        if (mPresenters == null) {
            mPresenters = new ArrayList<>();
            for (PresenterField<Object> field : fields) {
                mPresenters.add(field.providePresenter(this));
            }
            PRESENTERS.put(mDelegateKey, mPresenters);
        }
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).bind(this, mPresenters.get(i));
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onStart() {
        super.onStart();
        for (MvpPresenter presenter : mPresenters) {
            presenter.attachView((MvpView) this);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onStop() {
        super.onStop();
        for (MvpPresenter presenter : mPresenters) {
            presenter.detachView((MvpView) this);
        }
    }

    /**
     * Moxy's MvpAppCompatActivity also detaches its presenters' views here; this stub only saves
     * its key, so views stay attached until onStop.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DELEGATE, mDelegateKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            PRESENTERS.remove(mDelegateKey);
        }
    }
}
