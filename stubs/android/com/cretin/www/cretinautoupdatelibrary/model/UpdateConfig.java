// Stand-in for the auto-update library's UpdateConfig (com.cretin.www.cretinautoupdatelibrary): the options the
// app sets are accepted; the stand-in downloads nothing, so none of them changes what it does.
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }
}
