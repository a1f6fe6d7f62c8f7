// Stand-in for the ads SDK's AdRequest: it keeps its keywords.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    final Set<String> keywords = new LinkedHashSet<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        /**
         * Returns the same request every call, so keywords added after build() still show up in
         * it; the SDK's builder returns a new request.
         */
        public AdRequest build() {
            return request;
        }
    }
}
