/*
 * Declares an empty marker type with no methods, so implementing it adds no behavior.
 */
package org.valnemex.randomteleport.language;

public interface LanguageCacheApi {

}
