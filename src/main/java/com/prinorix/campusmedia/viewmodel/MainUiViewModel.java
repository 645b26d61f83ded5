/*
 * Keeps the bottom bar state in a LiveData that is created lazily on the first getBarData call.
 * onCleared drops that reference.
 */
package com.prinorix.campusmedia.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.campusmedia.model.MainBottomBar;

public class MainUiViewModel extends ViewModel {
    MutableLiveData<MainBottomBar> barLiveData;

    public MutableLiveData<MainBottomBar> getBarData() {
        if (barLiveData == null) {
            // It has no value until a MainBottomBar is set or posted.
            barLiveData = new MediatorLiveData<>();
        }
        return barLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        barLiveData = null;
    }
}
