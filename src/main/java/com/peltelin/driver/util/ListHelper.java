package com.peltelin.driver.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Tells whoever watches that the home list has changed: a count of the changes. */
public final class ListHelper {
    private static final ListHelper INSTANCE = new ListHelper();
    private final MutableLiveData<Integer> changes = new MutableLiveData<>(0);

    private ListHelper() {
    }

    public static ListHelper getInstance() {
        return INSTANCE;
    }

    public LiveData<Integer> getChanges() {
        return changes;
    }

    public void notifyListChanged() {
        changes.setValue(changes.getValue() + 1);
    }
}
