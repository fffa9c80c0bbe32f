// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.model.IPickerViewData), which no registry serves.
package com.bigkoo.pickerview.model;

/**
 * An item that gives the text a picker column shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
