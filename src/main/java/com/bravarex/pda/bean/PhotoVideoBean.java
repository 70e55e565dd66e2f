/*
 * Response object whose result is a list of tags, each with a tagName and a list of medias. A
 * MediasBean implements Parcelable so that it can be written into a Parcel and rebuilt from one.
 * writeToParcel puts out title, type and imgUrl. The Parcel constructor reads them back in that
 * same order, and CREATOR is the entry point the platform uses to call it.
 */
package com.bravarex.pda.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Photos and videos of a parking record, grouped by tag.
 */
public class PhotoVideoBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String tagName;
        /**
         * May be null or empty for a tag with no media.
         */
        private List<MediasBean> medias;

        public String getTagName() {
            return tagName;
        }

        public List<MediasBean> getMedias() {
            return medias;
        }

        /**
         * Parcelable: a tag's list travels to its fragment in the arguments Bundle.
         */
        public static class MediasBean implements Parcelable {

            private String title;
            private String type;
            private String imgUrl;

            /**
             * Must read in exactly the order writeToParcel writes. Swapping two reads would
             * silently put, say, the type into title. readString returns null for a null that was
             * written.
             */
            protected MediasBean(Parcel in) {
                title = in.readString();
                type = in.readString();
                imgUrl = in.readString();
            }

            /**
             * Parcelable requires a public static final field named CREATOR. Without it the list
             * cannot be read back out of a Bundle.
             */
            public static final Creator<MediasBean> CREATOR = new Creator<MediasBean>() {
                @Override
                public MediasBean createFromParcel(Parcel in) {
                    return new MediasBean(in);
                }

                @Override
                public MediasBean[] newArray(int size) {
                    // Returns an array of nulls of the given size, which the platform fills when
                    // it reads typed arrays.
                    return new MediasBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            @Override
            public int describeContents() {
                // 0 because the parcel holds only strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order title, type, imgUrl; it must match the constructor above.
                dest.writeString(title);
                dest.writeString(type);
                dest.writeString(imgUrl);
            }
        }
    }
}
