package com.daltavia.pins_common.router.service

/** The app module's start-up service. */
interface IAppInitService
