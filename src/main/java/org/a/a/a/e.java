package org.a.a.a;

public class e extends s {

}
