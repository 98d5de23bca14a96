/*
 * Payload holding a list of AppModel entries in its result field.
 */
package com.tallatix.model;

import java.util.List;

public class AppInfoModel {
    public List<AppModel> result;
}
