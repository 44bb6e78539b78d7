/*
 * Describes one HTTP request that cannot be changed after it is built with the nested Builder.
 * UrlConnectionUrlLoader reads the address, method and optional form body from it.
 */
package com.torrozo.server.model;

/**
 * 一次请求：地址、方法（默认 GET）和表单内容。
 */
public class WormholeClientUrl {
    private final String url;
    private final String body;
    private final String method;

    private WormholeClientUrl(String url, String body, String method) {
        this.url = url;
        this.body = body;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public static class Builder {
        private String url;
        private String body;
        /**
         * A request built without calling method is a GET.
         */
        private String method = "GET";

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public WormholeClientUrl build() {
            // The values are copied at build time, so later setter calls on the same builder don't
            // change requests that were already built.
            return new WormholeClientUrl(url, body, method);
        }
    }
}
