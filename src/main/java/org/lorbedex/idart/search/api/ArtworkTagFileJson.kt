/*
 * Models a file whose artworks list holds local artwork tag entries.
 */
package org.lorbedex.idart.search.api

import org.lorbedex.idart.app.api.ArtworkTagLocalJson

data class ArtworkTagFileJson(val artworks: List<ArtworkTagLocalJson>)
