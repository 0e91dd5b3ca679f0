/*
 * Holds one gift entry, parsed from JSON under the Gson field names and carried between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order:
 * an int id, the name, a long price, the icon and corner mark strings, a long count, two expiry
 * strings, then the selection flag.
 */
package com.daltavia.pins_gift.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 礼物数据
 */
class GiftItemInfoBean(

    @SerializedName("id")
    val giftId: Int,

    @SerializedName("name")
    val giftName: String,

    @SerializedName("price")
    val giftPrice: Long,

    @SerializedName("iconURL")
    val giftIcon: String,

    @SerializedName("cornerMarkURL")
    val giftLabel: String,

    @SerializedName("num")
    val giftPropsNum: Long,

    @SerializedName("expireCountDown")
    val expireCountDown: String,

    @SerializedName("expireDesc")
    val expireDesc: String,

    var checkState: Boolean // 是否选中

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(giftId)
        parcel.writeString(giftName)
        parcel.writeLong(giftPrice)
        parcel.writeString(giftIcon)
        parcel.writeString(giftLabel)
        parcel.writeLong(giftPropsNum)
        parcel.writeString(expireCountDown)
        parcel.writeString(expireDesc)
        // The flag is stored as an int, 1 or 0, and createFromParcel turns any non-zero value back
        // into true.
        parcel.writeInt(if (checkState) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GiftItemInfoBean> {

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Swapping two reads of the
         * same type would mix the values without any error.
         */
        override fun createFromParcel(parcel: Parcel): GiftItemInfoBean {
            val giftId = parcel.readInt()
            val giftName = parcel.readString()
            val giftPrice = parcel.readLong()
            val giftIcon = parcel.readString()
            val giftLabel = parcel.readString()
            val giftPropsNum = parcel.readLong()
            val expireCountDown = parcel.readString()
            val expireDesc = parcel.readString()
            val checkState = parcel.readInt()
            return GiftItemInfoBean(giftId, giftName, giftPrice, giftIcon, giftLabel, giftPropsNum, expireCountDown, expireDesc, checkState != 0)
        }

        override fun newArray(size: Int): Array<GiftItemInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
