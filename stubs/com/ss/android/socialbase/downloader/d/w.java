package com.ss.android.socialbase.downloader.d;

/**
 * Stand-in for the downloader library's local interface w: a task callback; the two-argument
 * forms carry the error.
 */
public interface w {
    void a(com.ss.android.socialbase.downloader.g.c info);

    void b(com.ss.android.socialbase.downloader.g.c info);

    void c(com.ss.android.socialbase.downloader.g.c info);

    void d(com.ss.android.socialbase.downloader.g.c info);

    void e(com.ss.android.socialbase.downloader.g.c info);

    void a(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error);

    void f(com.ss.android.socialbase.downloader.g.c info);

    void g(com.ss.android.socialbase.downloader.g.c info);

    void h(com.ss.android.socialbase.downloader.g.c info);

    void b(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error);

    void c(com.ss.android.socialbase.downloader.g.c info, com.ss.android.socialbase.downloader.e.a error);
}
