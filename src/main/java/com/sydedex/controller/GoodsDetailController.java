/*
 * Loads one art item's detail from a GoodApi service, optionally extracting headings from its HTML
 * description, and loads related art items. getGoodsDetail2 and getGoodsDetailAndParseDesc send
 * the same request built from a RequestArtDetail. The second adds a flatMap step that calls
 * fetchDescTitle and stores any h3 texts on the ArtDetail before the result reaches the
 * subscriber. Both push under ID_GOODS_DETAIL, while getRelate pushes under ID_RELATE_LIST, and
 * every subscription is registered with addSubscription.
 */
package com.sydedex.controller;

import android.text.TextUtils;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.GoodApi;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.request.RequestArtDetail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsDetailController extends BaseController {

    private GoodApi goodApi;

    private GoodsDetailController(Callback listener) {
        super(listener);
        goodApi = ApiServiceFactory.createService(GoodApi.class);
    }

    /**
     * Hooks are added after construction, once the API service already exists.
     */
    public static GoodsDetailController getInstance(Callback listener, int... validFlags) {
        GoodsDetailController goodsDetailController = new GoodsDetailController(listener);
        goodsDetailController.addHooks(validFlags);
        return goodsDetailController;
    }

    public static final int ID_GOODS_DETAIL = 1;

    public void getGoodsDetail2(RequestArtDetail requestArtDetail) {
        addSubscription(wrapObservable(goodApi.getArtsDetail(
                requestArtDetail.getId(),
                requestArtDetail.getInclude_album(),
                requestArtDetail.getInclude_user(),
                requestArtDetail.getInclude_pictures(),
                requestArtDetail.getPicture_type()))
                .subscribe(new Action1<ArtDetail>() {
                    @Override
                    public void call(ArtDetail artDetail) {
                        pushSuccessData(ID_GOODS_DETAIL, artDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GOODS_DETAIL, throwable);
                    }
                }));
    }

    public void getGoodsDetailAndParseDesc(RequestArtDetail requestArtDetail) {
        // The flatMap is applied to the raw API observable before wrapObservable, so description
        // parsing is part of the chain that gets wrapped.
        addSubscription(wrapObservable(goodApi.getArtsDetail(
                requestArtDetail.getId(),
                requestArtDetail.getInclude_album(),
                requestArtDetail.getInclude_user(),
                requestArtDetail.getInclude_pictures(),
                requestArtDetail.getPicture_type()).flatMap(new Func1<ArtDetail, Observable<ArtDetail>>() {
            @Override
            public Observable<ArtDetail> call(ArtDetail artDetail) {
                // Titles are set only when the description is non-empty and at least one heading
                // was found; otherwise the detail passes through unchanged.
                if (!TextUtils.isEmpty(artDetail.description)) {
                    List<String> descTitles = fetchDescTitle(artDetail.description);
                    if (descTitles != null && descTitles.size() > 0) {
                        artDetail.set_subTitles(descTitles);
                    }
                }
                return Observable.just(artDetail);
            }
        })).subscribe(new Action1<ArtDetail>() {
                    @Override
                    public void call(ArtDetail artDetail) {
                        pushSuccessData(ID_GOODS_DETAIL, artDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_GOODS_DETAIL, throwable);
                    }
                }));
    }

    /**
     * Collects the texts of all h3 tags in the description; null if none or on a parse error.
     */
    private List<String> fetchDescTitle(String htmlString) {
        // Stays null until the first non-empty heading; for
        // "<div><h3>Size</h3><p>x</p><h3>Frame</h3></div>" the result is [Size, Frame].
        List<String> mLabelTitles = null;
        try {
            // A pull parser is used, so the description has to be well-formed markup; malformed
            // input throws and is caught below.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(htmlString));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events, and equalsIgnoreCase(null) is false, so only h3
                // tags get past this test; the closing tag is then skipped by the START_TAG check.
                if ("h3".equalsIgnoreCase(xpp.getName())) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // nextText reads the heading text and leaves the parser on the closing h3;
                        // an h3 holding a child element makes it throw, which ends in a null
                        // result.
                        String title = xpp.nextText();
                        if (TextUtils.isEmpty(title)) {
                            // Blank headings are skipped without creating the list.
                            eventType = xpp.next();
                            continue;
                        }
                        if (mLabelTitles == null) {
                            mLabelTitles = new ArrayList<String>();
                        }
                        mLabelTitles.add(title);
                    }
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards the titles found so far, so two headings followed by a parse
            // error still yield null.
            mLabelTitles = null;
        }
        return mLabelTitles;
    }

    public void getRelate(int art_id, int limit) {
        // Both ints become strings by concatenation; art_id 15 and limit 6 are sent as "15" and
        // "6".
        addSubscription(wrapObservable(goodApi.getRelated(art_id + "", limit + ""))
                .subscribe(new Action1<ArrayList<Art>>() {
                    @Override
                    public void call(ArrayList<Art> arts) {
                        pushSuccessData(ID_RELATE_LIST, arts);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(ID_RELATE_LIST, throwable);
                    }
                }));
    }

    /**
     * Declared after its use; 12 does not clash with ID_GOODS_DETAIL.
     */
    public static final int ID_RELATE_LIST = 12;
}
