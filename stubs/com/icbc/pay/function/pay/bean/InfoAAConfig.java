/**
 * Stand-in for the bank e-pay SDK's InfoAAConfig (not in the tree; small working replacement):
 * the bill-splitting (AA) settings of an order, handed to the bill page as a Parcelable extra.
 */
package com.icbc.pay.function.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoAAConfig implements Parcelable {

    private String isShowAAFlag;
    private String saveDataKey;
    private String saveDataValue;
    private String funcId;
    private String appDownloadURL;

    public InfoAAConfig() {
    }

    public InfoAAConfig(String isShowAAFlag, String saveDataKey, String saveDataValue, String funcId,
                        String appDownloadURL) {
        this.isShowAAFlag = isShowAAFlag;
        this.saveDataKey = saveDataKey;
        this.saveDataValue = saveDataValue;
        this.funcId = funcId;
        this.appDownloadURL = appDownloadURL;
    }

    public String getIsShowAAFlag() {
        return isShowAAFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isShowAAFlag);
        dest.writeString(saveDataKey);
        dest.writeString(saveDataValue);
        dest.writeString(funcId);
        dest.writeString(appDownloadURL);
    }

    public static final Creator<InfoAAConfig> CREATOR = new Creator<InfoAAConfig>() {
        @Override
        public InfoAAConfig createFromParcel(Parcel in) {
            return new InfoAAConfig(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public InfoAAConfig[] newArray(int size) {
            return new InfoAAConfig[size];
        }
    };
}
