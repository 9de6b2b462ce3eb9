package app.glide;

import android.content.Context;
import android.net.Uri;

import c.b.a.j;
import c.b.a.k;
import c.b.a.q.m;

/**
 * 项目内的RequestManager，创建的都是GlideRequestBuilder
 */
public class GlideRequests extends k {
    @Override
    public j a(Class resourceClass) {
        // Every typed request made here builds the project builder.
        return new GlideRequestBuilder<>(b, this, resourceClass, c_4);
    }

    @Override
    public j d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public j e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public j f() {
        // Starts from a builder for the c_2 resource class and applies the shared k.n options.
        return (GlideRequestBuilder) a(c.b.a.p.p.g.c_2.class).a_5(k.n);
    }

    @Override
    public j a(Uri uri) {
        // Uri and String loads both go through e(), so they share its defaults.
        return (GlideRequestBuilder) e().a(uri);
    }

    @Override
    public j a(String string) {
        return (GlideRequestBuilder) e().a(string);
    }

    public GlideRequests(c.b.a.c_2 glide, c.b.a.q.h lifecycle, m requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void a(c.b.a.t.e_2 requestOptions) {
        // 统一转成项目内的GlideRequestOptions
        super.a(!(requestOptions instanceof GlideRequestOptions) ? new GlideRequestOptions().a(requestOptions) : requestOptions);
    }
}
