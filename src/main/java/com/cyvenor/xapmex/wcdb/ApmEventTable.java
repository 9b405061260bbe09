/*
 * Plain entity for one stored event row, with a nullable key, text content and a count. The DAO
 * maps each field to a column and writes the generated key back into id after insert.
 */
package com.cyvenor.xapmex.wcdb;

import java.io.Serializable;

public class ApmEventTable implements Serializable{
    private static final long serialVersionUID = -5587460225774485907L;


    public Long id;

    public String content;

    public Integer count;


    public ApmEventTable(Long id, String content, Integer count) {
        this.id = id;
        this.content = content;
        this.count = count;
    }

    public ApmEventTable() {
    }


    public String getContent() {
        return content;
    }

    public Integer getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }



}
