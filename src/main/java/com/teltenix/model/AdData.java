package com.teltenix.model;

public class AdData {
}
