package com.teltenix.model;

public class StarTabParams {
}
