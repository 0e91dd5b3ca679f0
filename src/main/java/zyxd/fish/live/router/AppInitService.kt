package zyxd.fish.live.router

import com.daltavia.pins_common.router.service.IAppInitService

/** The app module's start-up service, served through the router's service table. */
class AppInitService : IAppInitService
