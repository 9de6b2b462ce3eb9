package app.glide;

import android.content.Context;
import android.net.Uri;

import c.b.a.j;
import c.b.a.p.n.k;
import c.b.a.p.p.c.l;

import java.util.ArrayList;

/**
 * 项目内的RequestBuilder，链式调用都返回本类型
 */
public class GlideRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {
    @Override
    public j a(c.b.a.t.d_2 listener) {
        // A null listener is ignored; the list is created lazily on the first real listener and
        // listeners accumulate in call order.
        if (listener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            H.add(listener);
        }
        return this;
    }

    @Override
    public c.b.a.t.a_2 b() {
        return (GlideRequestBuilder) super.b();
    }

    @Override
    public c.b.a.t.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public c.b.a.t.a_2 e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public c.b.a.t.a_2 f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public c.b.a.t.a_2 g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public j a_5(c.b.a.t.a_2 options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    @Override
    public c.b.a.t.a_2 b(int i) {
        return (GlideRequestBuilder) super.b(i);
    }

    /**
     * Routes through a_5, the same path as the explicit a_5 override, instead of the parent's a.
     */
    @Override
    public c.b.a.t.a_2 a(c.b.a.t.a_2 options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    @Override
    public c.b.a.t.a_2 b(boolean z) {
        return (GlideRequestBuilder) super.b(z);
    }

    @Override
    public c.b.a.t.a_2 a(Class resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @Override
    public c.b.a.t.a_2 a(k strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public c.b.a.t.a_2 a(l strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public c.b.a.t.a_2 a(int i) {
        return (GlideRequestBuilder) super.a(i);
    }

    /**
     * The three model setters store the model and set J directly on this builder without copying
     * it.
     */
    @Override
    public j a(Uri uri) {
        G = uri;
        J = true;
        return this;
    }

    @Override
    public j a(Object model) {
        G = model;
        J = true;
        return this;
    }

    @Override
    public j a(String url) {
        G = url;
        J = true;
        return this;
    }

    @Override
    public c.b.a.t.a_2 a(int width, int height) {
        return (GlideRequestBuilder) super.a(width, height);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.g priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.p.g option, Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.p.f_2 key) {
        return (GlideRequestBuilder) super.a(key);
    }

    @Override
    public c.b.a.t.a_2 a(float multiplier) {
        return (GlideRequestBuilder) super.a(multiplier);
    }

    @Override
    public c.b.a.t.a_2 a(boolean z) {
        return (GlideRequestBuilder) super.a(z);
    }

    /**
     * Uses the two-argument overload with true, like the options class.
     */
    @Override
    public c.b.a.t.a_2 a(c.b.a.p.l transformation) {
        return (GlideRequestBuilder) a(transformation, true);
    }

    public GlideRequestBuilder(c.b.a.c_2 glide, c.b.a.k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The clone is cast back so callers keep this builder type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }
}
