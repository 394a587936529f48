package org.lorbedex.idart.app.domain

/**
 * Action result asynchronously transformed from an action inside the Repository.
 */
interface Result
