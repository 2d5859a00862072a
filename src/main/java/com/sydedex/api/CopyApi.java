/*
 * Declares Retrofit reads for Copy objects: the full list, or a single one selected by id in the
 * path.
 */
package com.sydedex.api;

import com.sydedex.bean.Copy;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface CopyApi {
    @GET("/v1/copies")
    Observable<List<Copy>> getAllCopy();

    @GET("/v1/copies/{id}")
    Observable<Copy> getCopyById(@Path("id") String copyId);

}
