package com.teltenix.model;

public class VASTMidAd extends VASTAd {
}
