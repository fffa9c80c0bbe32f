/*
 * Shows a remote PDF given by the "url" and "title" extras. initData downloads the file into the
 * cache directory and opens it with PdfRenderer, both on an IO thread. On the main thread it then
 * stores the renderer and attaches PageAdapter, which draws each page into a bitmap as full-width
 * rows. The renderer lives from that success until onDestroy closes it. Any download or open error
 * reaches onFailure, and only the loading view is hidden.
 */
package com.md.youjin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.md.youjin.R;
import com.md.youjin.app.App;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Shows a remote PDF: downloads it into the cache directory, then draws its pages one below the
 * other with PdfRenderer; the title bar shows the document's title.
 */
public class PdfActivity extends BaseActivity {

    private RecyclerView rvPages;
    /**
     * This is set only after a successful open. The adapter reads it for the page count and the
     * pages, so the adapter must not be attached before it is set.
     */
    private PdfRenderer renderer;

    /**
     * Starts this screen with the extras that initView and initData read.
     */
    public static void startPdfActivity(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, PdfActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findView(R.id.tv_back).setOnClickListener(v -> finish());
        rvPages = (RecyclerView) findView(R.id.rv_pages);
        rvPages.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        final String url = getIntent().getStringExtra("url");
        // The cache name comes from the url's hash code, so opening the same url again writes over
        // the same file.
        final File file = new File(getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        showLoading();
        // fromCallable runs the download and then the open in order on the IO thread. An
        // IOException from either one goes to onFailure.
        Observable.fromCallable(() -> open(download(url, file)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PdfRenderer>() {
                    @Override
                    protected void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PdfRenderer pdf) {
                        hideLoading();
                        // The renderer is stored before the adapter is set, because getItemCount
                        // and onBindViewHolder use it straight away.
                        renderer = pdf;
                        rvPages.setAdapter(new PageAdapter());
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        hideLoading();
                        return false;
                    }
                });
    }

    /** Saves the file at url into file, over an earlier copy. */
    private static File download(String url, File file) throws IOException {
        // Downloads with the same OkHttp client that the app's Retrofit instance uses for its
        // calls.
        OkHttpClient client = (OkHttpClient) App.getInstance().getApiManager().getRetrofit().callFactory();
        // try-with-resources closes the response, and with it the body stream, even when the copy
        // below throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status throws before any bytes are written, so the observer's onFailure
            // handles it.
            if (!response.isSuccessful()) {
                throw new IOException("下载失败");
            }
            // The sink writes the file from the start, replacing an earlier copy, and closes it
            // before the file is returned for opening.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        }
        return file;
    }

    /** The renderer owns the descriptor and closes it when closed. */
    private static PdfRenderer open(File pdf) throws IOException {
        // The file is opened read-only, because the renderer only reads the document.
        return new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is null if the load failed or the screen closed before it finished.
        if (renderer != null) {
            renderer.close();
        }
    }

    /** One image per page, drawn at the list's width when bound. */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gap between pages is 8 raw pixels, not dp.
            lp.bottomMargin = 8;
            page.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Before the list has been laid out its width is 0, so the screen width is used
            // instead.
            int width = rvPages.getWidth() > 0 ? rvPages.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // PdfRenderer allows only one open page at a time, so each page is closed right after
            // rendering, before another bind opens the next one.
            PdfRenderer.Page page = renderer.openPage(position);
            // The height keeps the page's aspect ratio using integer division. For example, width
            // 1080 and a 595 by 842 page give 1080 * 842 / 595 = 1528 pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // The page is drawn over white, so areas the PDF leaves transparent show white instead
            // of see-through.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // There is one row per page of the open document.
            return renderer.getPageCount();
        }
    }
}
