/*
 * Holds the gift panel payload: the coin balance, three gift lists, the quantity options and a red
 * count. Gson parses it from JSON and it is passed between components as a Parcelable. Each gift
 * list is written as its size followed by every item through GiftItemInfoBean.writeToParcel.
 * createFromParcel reads that size back to know how many items to rebuild, so the write and read
 * sequences must stay in step, field by field.
 */
package com.daltavia.pins_gift.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftListInfoBean(

    @SerializedName("payGold")
    var totalCoins: Long,

    @SerializedName("commonGiftList")
    val hotGiftList: ArrayList<GiftItemInfoBean>,

    @SerializedName("packageGiftList")
    val backpackGiftList: ArrayList<GiftItemInfoBean>,

    @SerializedName("multiOption")
    val multiOption: ArrayList<String>,

    @SerializedName("redNum")
    var redNum: Int,

    @SerializedName("closeGiftList")
    val closeGiftList: ArrayList<GiftItemInfoBean>,

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(totalCoins)
        // The count goes first so the reader can size the list. An empty list writes only 0, and
        // the read loop then runs zero times.
        hotGiftList.size.also {
            parcel.writeInt(it)
            hotGiftList.forEach { gift -> gift.writeToParcel(parcel, flags) }
        }
        backpackGiftList.size.also {
            parcel.writeInt(it)
            backpackGiftList.forEach { gift -> gift.writeToParcel(parcel, flags) }
        }
        // Unlike the gift lists, the string options use Parcel's own list format, which
        // createStringArrayList reads back.
        parcel.writeStringList(multiOption)
        parcel.writeInt(redNum)
        closeGiftList.size.also {
            parcel.writeInt(it)
            closeGiftList.forEach { gift -> gift.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftListInfoBean> {

        override fun createFromParcel(parcel: Parcel): GiftListInfoBean {
            val totalCoins = parcel.readLong()
            val hotGiftListSize = parcel.readInt()
            // The stored size is both the initial capacity and the loop bound. For example, a
            // stored 3 makes three item reads in a row from the current parcel position.
            val hotGiftList = ArrayList<GiftItemInfoBean>(hotGiftListSize)
            for (i in 0 until hotGiftListSize) {
                hotGiftList.add(GiftItemInfoBean.CREATOR.createFromParcel(parcel))
            }
            val backpackGiftListSize = parcel.readInt()
            val backpackGiftList = ArrayList<GiftItemInfoBean>(backpackGiftListSize)
            for (i in 0 until backpackGiftListSize) {
                backpackGiftList.add(GiftItemInfoBean.CREATOR.createFromParcel(parcel))
            }
            val multiOption = parcel.createStringArrayList()
            val redNum = parcel.readInt()
            val closeGiftListSize = parcel.readInt()
            val closeGiftList = ArrayList<GiftItemInfoBean>(closeGiftListSize)
            for (i in 0 until closeGiftListSize) {
                closeGiftList.add(GiftItemInfoBean.CREATOR.createFromParcel(parcel))
            }
            return GiftListInfoBean(totalCoins, hotGiftList, backpackGiftList, multiOption, redNum, closeGiftList)
        }

        override fun newArray(size: Int): Array<GiftListInfoBean?> {
            return arrayOfNulls(size)
        }

    }

}
