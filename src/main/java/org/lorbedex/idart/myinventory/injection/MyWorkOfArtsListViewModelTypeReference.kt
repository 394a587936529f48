package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.mywoa.list.MyWorkOfArtsListViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing records MyWorkOfArtsListViewModel so Kodein can match bindings by type.
 */
class MyWorkOfArtsListViewModelTypeReference : TypeReference<MyWorkOfArtsListViewModel>()
