package br.com.rensalor.evearts.mywishlist;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
