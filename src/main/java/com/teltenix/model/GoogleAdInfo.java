package com.teltenix.model;

public class GoogleAdInfo {
}
