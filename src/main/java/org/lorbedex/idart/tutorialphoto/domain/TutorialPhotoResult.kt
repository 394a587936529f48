/*
 * Results the tutorial photo controller emits; the single one confirms that the tutorial was
 * marked read.
 */
package org.lorbedex.idart.tutorialphoto.domain

import org.lorbedex.idart.app.domain.Result

sealed class TutorialPhotoResult : Result {
    data object SetTutorialIsRead : TutorialPhotoResult()
}
