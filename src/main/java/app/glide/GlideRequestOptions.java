package app.glide;

import c.b.a.p.n.k;
import c.b.a.p.p.c.l;

/**
 * 项目内的RequestOptions，链式调用都返回本类型
 */
public final class GlideRequestOptions extends c.b.a.t.e_2 implements Cloneable {
    @Override
    public c.b.a.t.a_2 a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    public c.b.a.t.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public c.b.a.t.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public c.b.a.t.a_2 clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Unlike the others, this sets the flag on this very object and returns it rather than
     * delegating.
     */
    @Override
    public c.b.a.t.a_2 d() {
        u = true;
        return this;
    }

    @Override
    public c.b.a.t.a_2 e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public c.b.a.t.a_2 f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public c.b.a.t.a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public c.b.a.t.a_2 a(Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    public c.b.a.t.a_2 b(int i) {
        return (GlideRequestOptions) super.b(i);
    }

    @Override
    public c.b.a.t.a_2 a(k strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public c.b.a.t.a_2 b(boolean z) {
        return (GlideRequestOptions) super.b(z);
    }

    @Override
    public c.b.a.t.a_2 a(l strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public c.b.a.t.a_2 a(int i) {
        return (GlideRequestOptions) super.a(i);
    }

    @Override
    public c.b.a.t.a_2 a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.g priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.p.g option, Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public c.b.a.t.a_2 a(c.b.a.p.f_2 key) {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    public c.b.a.t.a_2 a(float multiplier) {
        return (GlideRequestOptions) super.a(multiplier);
    }

    @Override
    public c.b.a.t.a_2 a(boolean z) {
        return (GlideRequestOptions) super.a(z);
    }

    /**
     * Goes through the two-argument overload with true instead of the parent's single-argument
     * form.
     */
    @Override
    public c.b.a.t.a_2 a(c.b.a.p.l transformation) {
        return (GlideRequestOptions) a(transformation, true);
    }

    /**
     * Merges another options object into this one; GlideRequests uses it to wrap foreign options.
     */
    @Override
    public GlideRequestOptions a(c.b.a.t.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }
}
