/*
 * Holds the parsed share-card creation response; FilmShareDialog reads only its url for sharing.
 */
package com.cyvenor.widget.share;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ZPShareInfo extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 2210865583536110238L;

    public String image;
    public String title;
    public String desc;
    public String url;

}
