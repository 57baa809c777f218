/*
 * Empty type used only as an extra constructor parameter, letting TokenDescriptorBuilder2.build
 * pick a distinct TokenDescriptor2 constructor by passing null.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class ConstructorMarker {
}
