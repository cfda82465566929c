// Stand-in for the Facebook SDK (sharing service, not available here): the hashtag builder the
// sharing code fills in (it never builds one into the content).
package com.facebook.share.model;

public final class ShareHashtag {

    private ShareHashtag() {
    }

    /**
     * Has no build(), unlike the SDK's builder, so no hashtag can be made from it.
     */
    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }
    }
}
